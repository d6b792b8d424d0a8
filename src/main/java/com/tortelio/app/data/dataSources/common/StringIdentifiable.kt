package com.tortelio.app.data.dataSources.common

/**
 * A marker interface for entities that are identifiable by a String.
 */
interface StringIdentifiable
