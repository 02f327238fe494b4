/*
 * Declares an ARouter provider for opening the competition list or one competition by its match
 * id.
 */
package com.quamedex.modulecommonex.competition

import com.alibaba.android.arouter.facade.template.IProvider

interface CompetitionRouterService : IProvider {
    fun openCompetitionList()
    fun openCompetitionById(match_id: Long)
}
