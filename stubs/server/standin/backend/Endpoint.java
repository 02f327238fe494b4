/*
 * Backend stand-in for this build (stubs/server): the handler of one path. It returns the "data"
 * of a successful answer (anything Gson writes, or null) or throws ApiError.
 */
package standin.backend;

public interface Endpoint {
    Object answer(Call call);
}
