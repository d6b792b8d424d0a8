/*
 * Three announcement kinds, Default, Media and Actor, with no attached data.
 */
package com.tortelio.app.models

enum class TypeAnnouncement {
    Default,
    Media,
    Actor
}
