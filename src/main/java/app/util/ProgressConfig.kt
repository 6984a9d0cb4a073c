/*
 * Shares one bar maximum with the progress code, so a value of 50 means half done.
 */
package app.util

/** Scale of the progress notification's bar: progress is sent as a percentage. */
object ProgressConfig {
    const val maxProgress = 100
}
