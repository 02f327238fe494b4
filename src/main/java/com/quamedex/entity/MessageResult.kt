package com.quamedex.entity

/**
 * PlayMessagesBean list item. No caller reads any of its fields yet, so it declares none
 * (which also rules out a data class).
 */
class MessageResult
