/*
 * Lambda that builds a new topic adapter on every call.
 */
package com.quamedex.modulerent.ui.gamelist

import com.quamedex.modulerent.adapter.GameTopicAdapter

val GameListTopicAdapterFactory = { GameTopicAdapter() }
