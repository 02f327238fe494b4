package app.numeric;

/**
 * Package-private and empty, so no code outside app.numeric can name it.
 */
abstract class HiddenBase {
}
