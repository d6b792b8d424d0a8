package com.tortelio.app.data.dataSources.common

/**
 * Decides what a data source emits when a read fails; covariance lets subtype policies fit.
 */
sealed class DataSourceErrorPolicy<out Value> {
    /**
     * Stays in the same state when an error occurs.
     */
    class Stay<out Value> : DataSourceErrorPolicy<Value>()

    /**
     * Emits an error when an error occurs.
     */
    class Error<out Value> : DataSourceErrorPolicy<Value>()

    /**
     * Emits the specified value when an error occurs.
     */
    data class EmitValue<out Value>(val value: Value) : DataSourceErrorPolicy<Value>()
}
