package gamezone

import androidx.annotation.DrawableRes
import com.quamedex.libcommon.R

/**
 * Icon and display label of a game zone (the platform a rented account logs in with), looked up
 * by the zone name the server sends (firstGameZoneName / gameZoneName). Names match exactly.
 */
object GameZoneIconMap {

    private class Zone(val icon: Int, val label: String)

    private val zones = mapOf(
        "Facebook" to Zone(R.drawable.user_ic_login_type_facebook, "Facebook"),
        "Garena" to Zone(R.drawable.user_ic_login_type_garena, "Garena"),
        "Moonton" to Zone(R.drawable.moonton_icon, "Moonton"),
        "PlayGame" to Zone(R.drawable.user_ic_login_type_playgame, "Play Games"),
        "Twitter" to Zone(R.drawable.twitter_icon, "Twitter"),
    )

    /**
     * 区服图标；未知区服返回 null
     */
    @DrawableRes
    fun getIconRes(name: String?): Int? = zones[name]?.icon

    /**
     * 区服显示名称；未知区服返回 null
     */
    fun displayNameOf(name: String?): String? = zones[name]?.label
}
