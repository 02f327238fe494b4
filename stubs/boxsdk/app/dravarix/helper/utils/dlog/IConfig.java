// Plain stand-in of the sandbox engine's (app.dravarix) log tags, written for this build.
package app.dravarix.helper.utils.dlog;

public interface IConfig {
    /** Prefix of error tags and of the error numbers shown to the user, e.g. "E05". */
    String TAG_E = "E";
    /** Prefix of progress tags, e.g. "P05". */
    String TAG_P = "P";
}
