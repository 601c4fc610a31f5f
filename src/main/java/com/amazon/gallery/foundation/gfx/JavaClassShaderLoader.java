/*
 * Serves the GLSL source for the built-in shaders from an in-memory table instead of reading asset
 * files. A static initializer fills the table once, when the class is first loaded, with one
 * vertex shader and four fragment shaders. Every fragment shader reads the same varyings the
 * vertex shader writes and scales its output by a brightness uniform. The fragment shaders differ
 * in two ways: whether they sample an ordinary 2D texture or an external OES image, and whether
 * they keep the texture's alpha or force it to 1.0.
 */
package com.amazon.gallery.foundation.gfx;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A shader loader that serves built-in shader sources from memory, keyed by asset path.
 * <p/>
 * `loadShaderSource` returns null for paths it does not know.
 */
public final class JavaClassShaderLoader implements ShaderLoader {
  /**
   * Keys are exact, case-sensitive path strings, so a caller must pass the same full path, prefix
   * included, or the lookup misses.
   */
  private static final Map<String, String> PATH_TO_SOURCE = new HashMap<String, String>();
  static{
    // The vertex shader multiplies each texture coordinate by u_TexMatrix before passing it on, so
    // scaling and translating the texture is done with a matrix and needs no change to the mesh
    // buffers. It copies only the RGB of a_Color and takes alpha from u_Alpha, so a whole draw
    // call's transparency comes from that one uniform. Handles for these attributes and uniforms
    // are looked up by name in GL, so renaming any of them here breaks that lookup.
    PATH_TO_SOURCE.put("com/amazon/gallery/foundation/gfx/res/shaders/vtx/vtx.glsl", "// A constant representing the combined model/view/projection matrix.\n" +
        "uniform mat4 u_MVPMatrix;\n" +
        "uniform mat4 u_TexMatrix;\n" +
        "uniform float u_Alpha;\n" +
        "       \n" +
        "// Per-vertex position information we will pass in.\n" +
        "attribute vec4 a_Position;\n" +
        "// Per-vertex color information we will pass in.\n" +
        "attribute vec4 a_Color;\n" +
        "// tex coordinate that we will pass in\n" +
        "attribute vec2 a_TexCoordinate0;\n" +
        "// tex coordinate reference from 0 to 1\n" +
        "attribute vec2 a_TexCoordinateRef;\n" +
        "\n" +
        "// tex coordinate to pass to the pixel shader\n" +
        "varying vec2 v_TexCoordinate0;\n" +
        "// this is the reference tex coordinate from 0 to 1\n" +
        "varying vec2 v_TexCoordinateRef;\n" +
        "// This will be passed into the fragment shader.\n" +
        "varying vec4 v_Color;           \n" +
        "// The entry point for our vertex shader.\n" +
        "void main()\n" +
        "{                          \n" +
        "    // Pass the color through to the fragment shader.\n" +
        "    // It will be interpolated across the triangle.\n" +
        "    v_Color.rgb = a_Color.rgb;\n" +
        "    \n" +
        "    // now, can set a alpha color for transparency\n" +
        "    v_Color.a = u_Alpha;\n" +
        "    \n" +
        "    // transform our tex coordinates here\n" +
        "    vec4 texCoordinate = vec4(a_TexCoordinate0.x, a_TexCoordinate0.y, 0.0, 1.0);\n" +
        "    vec4 texTransformed = u_TexMatrix * texCoordinate;\n" +
        "    v_TexCoordinate0 = texTransformed.xy;\n" +
        "    v_TexCoordinateRef = a_TexCoordinateRef;\n" +
        "    \n" +
        "    // gl_Position is a special variable used to store the final position.\n" +
        "    // Multiply the vertex by the matrix to get the final point in\n" +
        "    gl_Position = u_MVPMatrix * a_Position;\n" +
        "}         ");
    // This is the plain 2D fragment shader: output = u_Brightness * v_Color * texel. For example,
    // a brightness of 0.5 halves every channel, alpha included.
    PATH_TO_SOURCE.put("com/amazon/gallery/foundation/gfx/res/shaders/frag/tex2d.glsl", "// Set the default precision to medium. We don't need as high of a\n" +
        "// precision in the fragment shader.\n" +
        "precision mediump float; \n" +
        "\n" +
        "// the input texture\n" +
        "uniform sampler2D u_Texture;\n" +
        "// here's a brightness value that we pass in\n" +
        "uniform float u_Brightness;\n" +
        "\n" +
        "// This is the color from the vertex shader interpolated across the\n" +
        "// triangle per fragment.\n" +
        "varying vec4 v_Color;\n" +
        "// the interpolated texture coord per fragment\n" +
        "varying vec2 v_TexCoordinate0;\n" +
        "varying vec2 v_TexCoordinateRef;\n" +
        "\n" +
          "void main()\n" +
        "{\n" +
        "    // now multiple with the texture color\n" +
          "    gl_FragColor = u_Brightness * (v_Color * texture2D(u_Texture, v_TexCoordinate0));\n" +
        "} ");
    // This is the same calculation as tex2d, but it samples through samplerExternalOES. That
    // sampler type needs the GL_OES_EGL_image_external directive on the first line, and the
    // texture must be bound as an external texture, not as GL_TEXTURE_2D.
    PATH_TO_SOURCE.put("com/amazon/gallery/foundation/gfx/res/shaders/frag/tex2d_ext.glsl", "#extension GL_OES_EGL_image_external : require\n" +
        "\n" +
        "// Set the default precision to medium. We don't need as high of a\n" +
        "// precision in the fragment shader.\n" +
        "precision mediump float; \n" +
        "\n" +
        "// the input texture\n" +
        "uniform samplerExternalOES u_Texture;\n" +
        "// here's a brightness value that we pass in\n" +
        "uniform float u_Brightness;\n" +
        "\n" +
        "// This is the color from the vertex shader interpolated across the\n" +
        "// triangle per fragment.\n" +
        "varying vec4 v_Color;\n" +
        "// the interpolated texture coord per fragment\n" +
        "varying vec2 v_TexCoordinate0;\n" +
        "varying vec2 v_TexCoordinateRef;\n" +
        "// The entry point for our fragment shader.\n" +
        "\n" +
        "void main()\n" +
        "{\t\n" +
          "    // now multiple with the texture color\n" +
        "    gl_FragColor = u_Brightness * (v_Color * texture2D(u_Texture, v_TexCoordinate0));\n" +
        "} ");
    // This 2D variant replaces the sampled alpha with 1.0 before multiplying. The final alpha then
    // comes only from u_Brightness times the vertex alpha, for example 1.0 * u_Alpha.
    PATH_TO_SOURCE.put("com/amazon/gallery/foundation/gfx/res/shaders/frag/tex2d_alpha1.glsl", "// Set the default precision to medium. We don't need as high of a\n" +
        "// precision in the fragment shader.\n" +
        "precision mediump float; \n" +
        "\n" +
        "// the input texture\n" +
        "uniform sampler2D u_Texture;\n" +
        "// here's a brightness value that we pass in\n" +
        "uniform float u_Brightness;\n" +
        "\n" +
        "// This is the color from the vertex shader interpolated across the\n" +
        "// triangle per fragment.\n" +
        "varying vec4 v_Color;\n" +
        "// the interpolated texture coord per fragment\n" +
        "varying vec2 v_TexCoordinate0;\n" +
        "varying vec2 v_TexCoordinateRef;\n" +
        "\n" +
        "void main()\n" +
        "{\n" +
        "    // sample our result color\n" +
        "    vec4 resultColor = texture2D(u_Texture, v_TexCoordinate0);\n" +
        "    // we'll ignore the sampled alpha channel and just use 1.0\n" +
        "    resultColor.a = 1.0;\n" +
        "    // write our our final color, with brightness and vertex color information\n" +
        "    gl_FragColor = u_Brightness * (v_Color * resultColor);\n" +
        "} ");
    // This combines the external-image sampler with the forced-opaque alpha of tex2d_alpha1.
    PATH_TO_SOURCE.put("com/amazon/gallery/foundation/gfx/res/shaders/frag/tex2d_ext_alpha1.glsl", "#extension GL_OES_EGL_image_external : require\n" +
        "\n" +
        "// Set the default precision to medium. We don't need as high of a\n" +
        "// precision in the fragment shader.\n" +
        "precision mediump float; \n" +
        "\n" +
        "// the input texture\n" +
        "uniform samplerExternalOES u_Texture;\n" +
        "// here's a brightness value that we pass in\n" +
        "uniform float u_Brightness;\n" +
        "\n" +
        "// This is the color from the vertex shader interpolated across the\n" +
        "// triangle per fragment.\n" +
        "varying vec4 v_Color;\n" +
        "// the interpolated texture coord per fragment\n" +
        "varying vec2 v_TexCoordinate0;\n" +
        "varying vec2 v_TexCoordinateRef;\n" +
        "// The entry point for our fragment shader.\n" +
        "\n" +
        "void main()\n" +
        "{\t\n" +
          "    // sample our result color\n" +
        "    vec4 resultColor = texture2D(u_Texture, v_TexCoordinate0);\n" +
        "    // we'll ignore the sampled alpha channel and just use 1.0\n" +
        "    resultColor.a = 1.0;\n" +
        "    // write our our final color, with brightness and vertex color information\n" +
        "    gl_FragColor = u_Brightness * (v_Color * resultColor);\n" +
        "} ");
  }

  /**
   * The context argument is never used, since every source is already in memory.
   */
  @Override
  public final String loadShaderSource(final Context context, final String assetPath) {
    // HashMap.get gives null for any path not in the table, so callers must handle a missing
    // shader.
    return PATH_TO_SOURCE.get(assetPath);
  }
}
