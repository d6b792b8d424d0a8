/*
 * Plain record linking a user, a poll and a choice by id.
 */
package com.tortelio.app.models

data class PollVote(
    val id: String,
    val user: String,
    val poll: String,
    val choice: String
)
