/*
 * Declares an empty abstract type with no fields or methods.
 */
package app.dravarix;

public abstract class CopyTaskBase {
}
