/*
 * Returns a fixed greeting string, taking no input and holding no state.
 */
package jp.co.fenterio.jex3.hello;

public class Hello {
    public String hello() {
        return "BlazeDSこんにちは(^o^)/";
    }
}
