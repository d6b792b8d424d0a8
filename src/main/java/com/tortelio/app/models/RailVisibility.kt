/*
 * Three rail visibility options, All, Guests and Users, with no attached data.
 */
package com.tortelio.app.models

enum class RailVisibility {
    All,
    Guests,
    Users
}
