// Stand-in for the image library's decode options.
package decode;

public class DecodeOptions {
}
