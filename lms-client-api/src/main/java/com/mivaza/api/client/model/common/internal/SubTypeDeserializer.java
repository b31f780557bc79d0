/*
 * Reads a polymorphic value written as a one-field wrapper object, such as {"a": {...}} or {"a":
 * null}, where the field name selects the concrete subtype. SubTypeResolverBuilder creates it and
 * passes in the registered subtypes and the deserialization context. deserializeTypedFromObject is
 * the only entry point that reads anything; the array, scalar and any-shape entry points throw
 * UnsupportedOperationException. A null value becomes a fresh instance made with the subtype's
 * public no-argument constructor. An object value is handed to Jackson's ordinary deserializer for
 * that subtype. In both cases the wrapper must close right after its single field.
 */
package com.mivaza.api.client.model.common.internal;

import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.NoSuchElementException;

import javax.annotation.Nullable;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.annotate.JsonTypeInfo;
import org.codehaus.jackson.map.BeanProperty;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;
import org.codehaus.jackson.map.TypeDeserializer;
import org.codehaus.jackson.map.jsontype.NamedType;
import org.codehaus.jackson.map.jsontype.TypeIdResolver;
import org.codehaus.jackson.map.jsontype.TypeResolverBuilder;
import org.codehaus.jackson.type.JavaType;

class SubTypeDeserializer extends TypeDeserializer {

    private JsonTypeInfo.Id idType;
    private TypeIdResolver res;
    private JsonTypeInfo.As includeAs;
    private String propName;
    private Class<?> defaultImpl;
    private DeserializationConfig config;
    private JavaType baseType;
    private Collection<NamedType> subtypes;
    private BeanProperty property;
    private TypeResolverBuilder<? extends TypeResolverBuilder> delegateBuilder;

    SubTypeDeserializer(JsonTypeInfo.Id idType,
                        TypeIdResolver res,
                        JsonTypeInfo.As includeAs,
                        String propName,
                        Class<?> defaultImpl,
                        DeserializationConfig config,
                        JavaType baseType,
                        Collection<NamedType> subtypes,
                        BeanProperty property,
                        TypeResolverBuilder<? extends TypeResolverBuilder> delegateBuilder) {
        this.idType = idType;
        this.res = res;
        this.includeAs = includeAs;
        this.propName = propName;
        this.defaultImpl = defaultImpl;
        this.config = config;
        this.baseType = baseType;
        this.subtypes = subtypes;
        this.property = property;
        this.delegateBuilder = delegateBuilder;
    }

    /**
     * Checks the current token without moving the parser.
     */
    private static void assertToken(JsonParser jp, JsonToken expected) throws JsonParseException {
        if (jp.getCurrentToken() == expected) {
            return ;
        } else {
            throw new JsonParseException("Expected " + expected + ", actual is " + jp.getCurrentToken(), jp.getCurrentLocation());
        }
    }

    /**
     * Moves the parser one token forward and then checks it, so a failed check leaves the parser
     * on the unexpected token.
     */
    private static JsonToken assertNextToken(JsonParser jp, JsonToken expected) throws IOException {
        JsonToken token = jp.nextToken();
        if (token == expected) {
            return token;
        } else {
            throw new JsonParseException("Expected " + expected + ", actual is " + jp.getCurrentToken(), jp.getCurrentLocation());
        }
    }

    @Override
    public JsonTypeInfo.As getTypeInclusion() {
        return includeAs;
    }

    @Override
    public String getPropertyName() {
        return propName;
    }

    @Override
    public TypeIdResolver getTypeIdResolver() {
        return res;
    }

    @Override
    public Class<?> getDefaultImpl() {
        return defaultImpl;
    }

    @Override
    public Object deserializeTypedFromObject(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        // The parser must already be on the wrapper's opening brace, and its first field name is
        // taken as the subtype id.
        assertToken(jp, JsonToken.START_OBJECT);
        assertNextToken(jp, JsonToken.FIELD_NAME);
        final String fieldName = jp.getText();
        // Rejects an empty field name such as {"": {...}} before any lookup.
        if (Strings.isNullOrEmpty(fieldName)) {
            throw new JsonParseException("Expected a field name", jp.getCurrentLocation());
        }
        NamedType type = null;
        try {
            // Iterables.find throws NoSuchElementException when nothing matches, and that is
            // turned into the "Unknown subtype" error below; if two subtypes share a name, the
            // first one in iteration order wins, and null entries are skipped.
            type = Iterables.find(subtypes, new Predicate<NamedType>() {
                @Override
                public boolean apply(@Nullable NamedType input) {
                    return input != null && fieldName.equals(input.getName());
                }
            });
        } catch (NoSuchElementException e) {
            // no subtype registered under this field name
        }
        if (type == null) {
            throw new JsonParseException("Unknown subtype " + fieldName, jp.getCurrentLocation());
        }
        // Moves the parser from the field name onto its value, which decides how the instance is
        // built.
        JsonToken valueToken = jp.nextToken();
        if (valueToken == JsonToken.VALUE_NULL) {
            try {
                // getConstructor finds only a public no-argument constructor, so a subtype whose
                // no-argument constructor is protected, like AuditLogDto's, fails here with
                // NoSuchMethodException and is reported as a JsonParseException.
                Constructor<?> constructor = type.getType().getConstructor();
                Object instance = constructor.newInstance();
                // The instance is returned only if the wrapper closes right away; a second field
                // such as {"a": null, "b": 1} fails.
                assertNextToken(jp, JsonToken.END_OBJECT);
                return instance;
            } catch (NoSuchMethodException e) {
                throw new JsonParseException("Unable to construct " + type.getType().getName(), jp.getCurrentLocation(), e);
            } catch (InvocationTargetException e) {
                throw new JsonParseException("Unable to construct " + type.getType().getName(), jp.getCurrentLocation(), e);
            } catch (InstantiationException e) {
                throw new JsonParseException("Unable to construct " + type.getType().getName(), jp.getCurrentLocation(), e);
            } catch (IllegalAccessException e) {
                throw new JsonParseException("Unable to construct " + type.getType().getName(), jp.getCurrentLocation(), e);
            }
        } else if (valueToken == JsonToken.START_OBJECT) {
            // Looks up the ordinary deserializer for the concrete subtype and lets it read the
            // inner object, then consumes the wrapper's closing brace.
            JavaType newBaseType = config.getTypeFactory().uncheckedSimpleType(type.getType());
            JsonDeserializer<Object> deserializer = ctxt.getDeserializerProvider().findValueDeserializer(config, newBaseType, property);
            // The parser is on the inner opening brace, and the delegate stops on the inner
            // closing brace, which is why the next token checked must be the wrapper's END_OBJECT.
            Object deserialized = deserializer.deserialize(jp, ctxt);
            assertNextToken(jp, JsonToken.END_OBJECT);
            return deserialized;
        } else {
            // Any other value, such as a number in {"a": 5}, an array or a string, is rejected.
            throw new JsonParseException("Expected VALUE_NULL or START_OBJECT, actual is " + jp.getCurrentToken(), jp.getCurrentLocation());
        }
    }

    @Override
    public Object deserializeTypedFromArray(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        // A typed value that appears as an array, a scalar or an undetermined shape fails with
        // UnsupportedOperationException rather than a JsonParseException.
        throw new UnsupportedOperationException();
    }

    @Override
    public Object deserializeTypedFromScalar(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object deserializeTypedFromAny(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        throw new UnsupportedOperationException();
    }
}
