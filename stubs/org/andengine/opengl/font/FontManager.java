// Stand-in for AndEngine's FontManager: there is no GPU here.
package org.andengine.opengl.font;

public class FontManager {
}
