/*
 * Declares an empty abstract type that carries no state or behaviour.
 */
package app.dravarix;

public abstract class AbstractDocumentHandler {
}
