/*
 * Represents one audit-log entry under the JSON root "audit_log", adding action, actionData,
 * userName, result, category and responseData to the id and dates from EntityDto. Null fields are
 * left out when it is serialized. The public constructor, and therefore the Builder that calls it,
 * rejects a null result, userName, category, actionData or creationDate. Jackson instead uses the
 * protected no-argument constructor, which runs none of those checks. equals and hashCode compare
 * only actionData, action, userName, result and category, so id, the two dates and responseData
 * never affect equality; toString also leaves out responseData, id and the dates.
 */
package com.mivaza.api.client.model;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.mivaza.api.client.model.common.EntityDto;

import java.util.Date;

import javax.annotation.Nullable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonRootName;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonRootName("audit_log")
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AuditLogDto extends EntityDto {
    @JsonProperty("action_data")
    private String actionData;
    @JsonProperty
    private String action;
    @Nullable
    @JsonProperty("user_name")
    private String userName;
    @Nullable
    private String result;
    @Nullable
    private String category;
    @Nullable
    @JsonProperty("response_data")
    private String responseData;

    protected AuditLogDto() {}

    /**
     * Chains to EntityDto's no-argument constructor and assigns the inherited fields directly, so
     * id and updateDate are not checked here and may be null.
     */
    public AuditLogDto (
            String id,
            Date creationDate,
            Date updateDate,
            String actionData,
            String action,
            String userName,
            String result,
            String category,
            String responseData
    ) {
        // The checks run in this order, so the exception message names the first missing value;
        // for example, a builder with only action set fails with the message "result".
        Preconditions.checkNotNull(result, "result");
        Preconditions.checkNotNull(userName, "userName");
        Preconditions.checkNotNull(category, "category");
        Preconditions.checkNotNull(actionData, "actionData");
        Preconditions.checkNotNull(creationDate, "creationDate");
        this.id = id;
        this.creationDate = creationDate;
        this.updateDate = updateDate;
        this.actionData = actionData;
        this.action = action;
        this.userName = userName;
        this.result = result;
        this.category = category;
        this.responseData = responseData;
    }

    public static Builder<?> builder() {
        return new ConcreteBuilder();
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("actionData", actionData)
                .add("action", action)
                .add("userName", userName)
                .add("result", result)
                .add("category", category)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuditLogDto that = (AuditLogDto) o;

        // Each comparison treats two nulls as equal and a null against a non-null as unequal.
        if (actionData != null ? !actionData.equals(that.actionData) : that.actionData != null) return false;
        if (action != null ? !action.equals(that.action) : that.action != null) return false;
        if (userName != null ? !userName.equals(that.userName) : that.userName != null) return false;
        if (result != null ? !result.equals(that.result) : that.result != null) return false;
        return !(category != null ? !category.equals(that.category) : that.category != null);

    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain over the same five fields as equals, with 0 for null;
        // if only category is "a", every step before the last stays 0 and the result is
        // "a".hashCode(), which is 97.
        int hash = actionData != null ? actionData.hashCode() : 0;
        hash = 31 * hash + (action != null ? action.hashCode() : 0);
        hash = 31 * hash + (userName != null ? userName.hashCode() : 0);
        hash = 31 * hash + (result != null ? result.hashCode() : 0);
        hash = 31 * hash + (category != null ? category.hashCode() : 0);
        return hash;
    }

    public String getActionData() {
        return actionData;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Nullable
    public String getUserName() {
        return userName;
    }

    public void setUserName(@Nullable String userName) {
        this.userName = userName;
    }

    @Nullable
    public String getResult() {
        return result;
    }

    public void setResult(@Nullable String result) {
        this.result = result;
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    /**
     * Collects the constructor arguments, leaving unset ones null, so any missing required value
     * is only detected when build() calls the constructor.
     */
    public static abstract class Builder<T extends Builder<T>> {
        protected String id;
        protected String actionData;
        protected String action;
        protected String userName;
        protected String result;
        protected String category;
        protected String responseData;
        protected Date updateDate;
        protected Date creationDate;

        protected abstract T self();

        public T id(String id) {
            this.id = id;
            return self();
        }

        public T userName(String userName) {
            this.userName = userName;
            return self();
        }

        public T actionData(String actionData) {
            this.actionData = actionData;
            return self();
        }

        public T action(String action) {
            this.action = action;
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

        public T result(String result) {
            this.result = result;
            return self();
        }

        public T category(String category) {
            this.category = category;
            return self();
        }

        public T responseData(String responseData) {
            this.responseData = responseData;
            return self();
        }

        /**
         * Throws NullPointerException from the constructor's checks if result, userName, category,
         * actionData or creationDate was never set.
         */
        public AuditLogDto build() {
            return new AuditLogDto(id, creationDate, updateDate, actionData, action, userName, result, category, responseData);
        }
    }

    /**
     * Binds T to itself so that builder() can return an instance of the abstract Builder.
     */
    private static class ConcreteBuilder extends Builder<ConcreteBuilder> {
        @Override
        protected ConcreteBuilder self() {
            return this;
        }
}}
