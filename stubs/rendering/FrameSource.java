// Stand-in for the animation library's frame source.
package rendering;

public interface FrameSource {
}
