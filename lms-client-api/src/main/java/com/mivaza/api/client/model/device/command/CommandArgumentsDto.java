/*
 * Carries a string-to-string argument map as an EntityDto with an id and dates, under the JSON
 * root command_arguments, and leaves null values out of the output. It is built either by Jackson
 * through the empty constructor or through builder(), whose self-typed Builder collects values and
 * hands them to the full constructor.
 */
package com.mivaza.api.client.model.device.command;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.mivaza.api.client.model.common.EntityDto;

import java.util.Date;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonRootName("command_arguments")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CommandArgumentsDto extends EntityDto {


    @JsonProperty("arguments")
    private Map<String, String> arguments;

    public CommandArgumentsDto() {
    }

    public CommandArgumentsDto(String id, Date creationDate, Date updateDate, Map<String, String> arguments) {
        super(id, creationDate, updateDate);
        this.arguments = arguments;
    }

    /**
     * T is the concrete builder type; self() returns it so chained calls keep that type, as in
     * builder().id("c1").id(args).build().
     */
    public abstract static class Builder<T extends Builder<T>> {
        private String id;
        private Date creationDate;
        private Date updateDate;
        private Map<String, String> arguments = null;

        protected abstract T self();

        public T id(String id) {
            this.id = id;
            return self();
        }

        public T creationDate(Date creationDate) {
            this.creationDate = creationDate;
            return self();
        }

        public T updateDate(Date updateDate) {
            this.updateDate = updateDate;
            return self();
        }


        /**
         * Although it shares the id name, this overload stores the argument map, not the id; Java
         * picks it when the argument is a Map.
         */
        public T id(Map<String, String> arguments) {
            this.arguments = arguments;
            return self();
        }

        public CommandArgumentsDto build() {
            // The map is stored as given, so later changes to it show through the built object.
            return new CommandArgumentsDto(this.id, this.creationDate, this.updateDate, this.arguments);
        }
    }

    private static class ConcreteBuilder extends Builder<ConcreteBuilder> {

        @Override
        protected ConcreteBuilder self() {
            return this;
        }

    }

    public static Builder<?> builder() {
        return new ConcreteBuilder();
    }


    public Map<String, String> getArguments() {
        return arguments;
    }

    /**
     * Compares the argument maps and nothing else, so objects with different ids or dates but
     * equal maps are equal; hashCode matches this by hashing only the map.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommandArgumentsDto that = (CommandArgumentsDto) o;
        return com.google.common.base.Objects.equal(getArguments(), that.getArguments());
    }

    @Override
    public int hashCode() {
        return com.google.common.base.Objects.hashCode(getArguments());
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).
                add("arguments", arguments).toString();
    }

}
