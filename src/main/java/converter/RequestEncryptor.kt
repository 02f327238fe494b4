package converter

/**
 * The request-side counterpart of [Encryptor]; GsonConverterFactory hands none to its request
 * converter.
 */
interface RequestEncryptor
