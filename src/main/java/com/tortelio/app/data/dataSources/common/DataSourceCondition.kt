/*
 * Turns a list of condition values into a Firestore query on a collection. getQuery walks the list
 * in order. Field comparisons and Or groups become Filter objects through getConditionFilter and
 * are added with where. Limits, sorting and cursor conditions are applied straight to the query.
 * Because each step chains onto the last, the order of the list is the order of the query clauses.
 */
package com.tortelio.app.data.dataSources.common

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Filter
import com.google.firebase.firestore.Query

import timber.log.Timber

/**
 * Each subclass describes one query clause. Only the field comparisons and Or can be turned into a
 * Filter.
 */
sealed class DataSourceCondition {
    data class FieldEquals(val field: String, val value: Any?) : DataSourceCondition()
    data class FieldNotEquals(val field: String, val value: Any?) : DataSourceCondition()
    /**
     * Maps to Filter.inArray, which matches documents whose field value equals any entry in
     * values.
     */
    data class FieldIn(val field: String, val values: List<Any>) : DataSourceCondition()
    /**
     * Maps to Filter.arrayContainsAny: the field must be an array holding at least one of values.
     */
    data class FieldEither(val field: String, val values: List<Any>) : DataSourceCondition()
    /**
     * Maps to Filter.arrayContains: the field must be an array holding value.
     */
    data class FieldContains(val field: String, val value: Any) : DataSourceCondition()
    data class FieldGreaterThan(val field: String, val value: Any) : DataSourceCondition()
    data class FieldGreaterThanOrEqual(val field: String, val value: Any) : DataSourceCondition()
    data class FieldLessThan(val field: String, val value: Any) : DataSourceCondition()
    data class FieldLessThanOrEqual(val field: String, val value: Any) : DataSourceCondition()

    data class Limit(val limit: Long) : DataSourceCondition()
    /**
     * Keeps the last count results of the ordered query, not the first.
     */
    data class LimitToLast(val count: Long) : DataSourceCondition()

    data class Sorted(val field: String, val direction: Direction) : DataSourceCondition()

    enum class Direction {
        Ascending,
        Descending;

        /**
         * Converts to the Firestore direction that orderBy expects.
         */
        val queryDirection: Query.Direction
            get() = when (this) {
                Ascending -> Query.Direction.ASCENDING
                Descending -> Query.Direction.DESCENDING
            }
    }

    /**
     * The values are spread as varargs into the cursor call. They line up, one by one, with the
     * Sorted fields that come before this condition in the list.
     */
    data class StartAt(val fieldValues: List<Any?>) : DataSourceCondition()
    data class StartAfter(val fieldValues: List<Any?>) : DataSourceCondition()
    data class EndBefore(val fieldValues: List<Any?>) : DataSourceCondition()

    /**
     * Nested entries that are not filters are dropped. For example, Or(listOf(FieldEquals("a", 1),
     * Limit(5))) becomes Filter.or(equalTo("a", 1)).
     */
    data class Or(val conditions: List<DataSourceCondition>) : DataSourceCondition()

    companion object {
        /**
         * Null or empty conditions return the base query with no further clauses.
         */
        fun getQuery(
            collection: CollectionReference,
            conditions: List<DataSourceCondition>?
        ): Query {
            Timber.d("Query: collection=${collection.path} / conditions=${conditions}")
            // Starts from the collection with an empty and-filter, so every later step has a Query
            // to chain from.
            var query: Query = collection.where(Filter.and())
            // Applied in list order. A Sorted must come before StartAt, StartAfter or EndBefore so
            // that the cursor values have fields to match.
            conditions?.forEach { condition ->

                when (condition) {
                    is FieldIn, is FieldEither, is FieldContains, is FieldEquals, is FieldNotEquals, is FieldGreaterThan, is FieldGreaterThanOrEqual, is FieldLessThan, is FieldLessThanOrEqual, is Or -> {
                        val conditionFilter = getConditionFilter(condition)
                        if (conditionFilter != null) {
                            query = query.where(conditionFilter)
                        }
                    }

                    is Limit -> {
                        query = query.limit(condition.limit)
                    }

                    is LimitToLast -> {
                        query = query.limitToLast(condition.count)
                    }

                    is Sorted -> {
                        query = query.orderBy(condition.field, condition.direction.queryDirection)
                    }

                    is StartAt -> {
                        query = query.startAt(*condition.fieldValues.toTypedArray())
                    }

                    is StartAfter -> {
                        query = query.startAfter(*condition.fieldValues.toTypedArray())
                    }

                    is EndBefore -> {
                        query = query.endBefore(*condition.fieldValues.toTypedArray())
                    }
                }

            }

            query.where(Filter.or())
            return query
        }

        /**
         * Recursive for Or, so groups can nest to any depth. Any non-filter condition, or null,
         * gives null.
         */
        private fun getConditionFilter(condition: DataSourceCondition?): Filter? =
            when (condition) {
                is FieldEquals -> Filter.equalTo(condition.field, condition.value)
                is FieldNotEquals -> Filter.notEqualTo(condition.field, condition.value)
                is FieldIn -> Filter.inArray(condition.field, condition.values)
                is FieldEither -> Filter.arrayContainsAny(condition.field, condition.values)
                is FieldContains -> Filter.arrayContains(condition.field, condition.value)
                is FieldGreaterThan -> Filter.greaterThan(condition.field, condition.value)
                is FieldGreaterThanOrEqual -> Filter.greaterThanOrEqualTo(
                    condition.field,
                    condition.value
                )

                is FieldLessThan -> Filter.lessThan(condition.field, condition.value)
                is FieldLessThanOrEqual -> Filter.lessThanOrEqualTo(condition.field, condition.value)
                is Or -> Filter.or(*condition.conditions.mapNotNull { getConditionFilter(it) }
                    .toTypedArray())

                else -> null
            }
    }
}
