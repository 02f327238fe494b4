// Plain stand-in for the TikTok open SDK, written for this build: a request the SDK sends.
package model;

public abstract class BaseRequest {
}
