// Stand-in for the Customer.io SDK: data region, accepted by CustomerIOBuilder.
package io.customer.sdk.data.model

enum class Region { EU }
