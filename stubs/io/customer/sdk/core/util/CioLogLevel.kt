// Stand-in for the Customer.io SDK: log level, accepted by CustomerIOBuilder.
package io.customer.sdk.core.util

enum class CioLogLevel { ERROR }
