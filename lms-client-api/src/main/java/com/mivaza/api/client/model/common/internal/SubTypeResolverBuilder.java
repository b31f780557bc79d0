/*
 * Plugs into Jackson as a TypeResolverBuilder: it writes with a standard StdTypeResolverBuilder
 * but reads with SubTypeDeserializer. init must be called first, because it creates the delegate
 * that inclusion, typeProperty, defaultImpl and getDefaultImpl all use. Calling any of them before
 * init throws NullPointerException. inclusion and typeProperty both store their value locally and
 * forward it to the delegate, so the deserializer gets the same settings. Writing follows whatever
 * the delegate produces for those settings, while reading always expects SubTypeDeserializer's
 * single-field wrapper form.
 */
package com.mivaza.api.client.model.common.internal;

import java.util.Collection;

import org.codehaus.jackson.annotate.JsonTypeInfo;
import org.codehaus.jackson.map.BeanProperty;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.TypeDeserializer;
import org.codehaus.jackson.map.TypeSerializer;
import org.codehaus.jackson.map.jsontype.NamedType;
import org.codehaus.jackson.map.jsontype.TypeIdResolver;
import org.codehaus.jackson.map.jsontype.TypeResolverBuilder;
import org.codehaus.jackson.map.jsontype.impl.StdTypeResolverBuilder;
import org.codehaus.jackson.type.JavaType;

public class SubTypeResolverBuilder implements TypeResolverBuilder<SubTypeResolverBuilder> {
    private JsonTypeInfo.Id idType;
    private TypeIdResolver res;
    private JsonTypeInfo.As includeAs;
    private String propName;
    private TypeResolverBuilder delegateResolverBuilder;

    @Override
    public SubTypeResolverBuilder init(JsonTypeInfo.Id idType, TypeIdResolver res) {
        this.idType = idType;
        this.res = res;
        // A new delegate is created on each call, so calling init again drops any inclusion, type
        // property or default implementation set earlier.
        this.delegateResolverBuilder = new StdTypeResolverBuilder();
        this.delegateResolverBuilder.init(idType, res);
        return this;
    }

    @Override
    public TypeSerializer buildTypeSerializer(SerializationConfig config, JavaType baseType, Collection<NamedType> subtypes, BeanProperty property) {
        return delegateResolverBuilder.buildTypeSerializer(config, baseType, subtypes, property);
    }

    @Override
    public TypeDeserializer buildTypeDeserializer(DeserializationConfig config, JavaType baseType, Collection<NamedType> subtypes, BeanProperty property) {
        // The default implementation is read from the delegate at build time, because defaultImpl
        // stores it only there.
        return new SubTypeDeserializer(idType, res, includeAs, propName, getDefaultImpl(), config, baseType, subtypes, property, delegateResolverBuilder);
    }

    @Override
    public SubTypeResolverBuilder inclusion(JsonTypeInfo.As includeAs) {
        this.includeAs = includeAs;
        delegateResolverBuilder.inclusion(includeAs);
        return this;
    }

    @Override
    public SubTypeResolverBuilder typeProperty(String propName) {
        this.propName = propName;
        delegateResolverBuilder.typeProperty(propName);
        return this;
    }

    /**
     * The value is kept only in the delegate, and getDefaultImpl reads it back from there.
     */
    @Override
    public SubTypeResolverBuilder defaultImpl(Class<?> defaultImpl) {
        delegateResolverBuilder.defaultImpl(defaultImpl);
        return this;
    }

    @Override
    public Class<?> getDefaultImpl() {
        return delegateResolverBuilder.getDefaultImpl();
    }
}
