/*
 * writeSample runs on the caller's thread and onDrawFrame on the GL thread, and both lock the
 * renderer, so the three planes are swapped and uploaded as one unit. The plane buffers are
 * reallocated only when the frame size changes. Every draw uploads the newest planes again, so a
 * frame that has not changed is simply redrawn. Until the first frame arrives, each draw only
 * clears the view to black.
 */
package com.prirolia.config.wsdk

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws the camera's video frames (YUV 4:2:0 planar: the Y plane, then U, then V) on a
 * GLSurfaceView with OpenGL ES 2: each plane goes into its own texture and a fragment shader turns
 * them into RGB over the whole view. writeSample keeps the newest frame and asks for a redraw.
 */
class MyRender(private val view: GLSurfaceView) : GLSurfaceView.Renderer {

    private var program = 0
    private val textures = IntArray(3)
    private var yPlane: ByteBuffer? = null
    private var uPlane: ByteBuffer? = null
    private var vPlane: ByteBuffer? = null
    private var frameWidth = 0
    private var frameHeight = 0
    private var hasFrame = false

    private val vertices = floatBuffer(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
    /**
     * Pairs with vertices in order; the bottom-left vertex gets texture (0,1), so the frame's
     * first row, uploaded as texture row 0, appears at the top rather than upside down.
     */
    private val texCoords = floatBuffer(floatArrayOf(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f))

    /**
     * Keeps a frame of [width] x [height] pixels for the next draw; a shorter buffer is dropped.
     */
    fun writeSample(data: ByteArray, width: Int, height: Int) {
        // For 640 x 480, ySize is 307200 and uvSize 76800, so data must hold at least 460800
        // bytes, 1.5 bytes a pixel.
        val ySize = width * height
        val uvSize = ySize / 4
        if (width <= 0 || height <= 0 || data.size < ySize + 2 * uvSize) return
        synchronized(this) {
            if (width != frameWidth || height != frameHeight) {
                frameWidth = width
                frameHeight = height
                yPlane = ByteBuffer.allocateDirect(ySize)
                uPlane = ByteBuffer.allocateDirect(uvSize)
                vPlane = ByteBuffer.allocateDirect(uvSize)
            }
            // clear() makes the buffer writable from the start; position(0) after put rewinds it
            // so glTexImage2D reads the plane from its first byte.
            yPlane!!.clear()
            yPlane!!.put(data, 0, ySize).position(0)
            uPlane!!.clear()
            uPlane!!.put(data, ySize, uvSize).position(0)
            vPlane!!.clear()
            vPlane!!.put(data, ySize + uvSize, uvSize).position(0)
            hasFrame = true
        }
        // Called outside the lock; it asks for one more onDrawFrame, which a view in continuous
        // render mode would run anyway.
        view.requestRender()
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        // GLSurfaceView calls this on the GL thread whenever a new EGL context is made, so the
        // program and textures are rebuilt after a context loss.
        program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
        GLES20.glLinkProgram(program)
        GLES20.glGenTextures(3, textures, 0)
        for (texture in textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            // OpenGL ES 2 samples a texture whose sides are not powers of two, such as a 640 x 480
            // plane, only with clamp-to-edge wrapping and a non-mipmap filter; otherwise it reads
            // black.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        synchronized(this) {
            if (!hasFrame) return
            // Plane rows are tightly packed; with the default alignment of 4, the 2 x 2 chroma
            // planes of a 4 x 4 frame would be read as padded rows.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1)
            upload(0, yPlane!!, frameWidth, frameHeight)
            upload(1, uPlane!!, frameWidth / 2, frameHeight / 2)
            upload(2, vPlane!!, frameWidth / 2, frameHeight / 2)
        }
        GLES20.glUseProgram(program)
        // Each sampler uses the texture unit that upload filled for its plane: 0 for Y, 1 for U, 2
        // for V.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "yTexture"), 0)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 1)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "vTexture"), 2)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val texCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices)
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(texCoord)
    }

    private fun upload(unit: Int, plane: ByteBuffer, width: Int, height: Int) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[unit])
        // GL_LUMINANCE copies each byte into r, g and b, which is why the shader reads only .r.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane)
    }

    private fun shader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    private fun floatBuffer(values: FloatArray): FloatBuffer {
        val buffer = ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        buffer.put(values).position(0)
        return buffer
    }

    companion object {
        private const val VERTEX_SHADER = """
            attribute vec4 aPosition;
            attribute vec2 aTexCoord;
            varying vec2 vTexCoord;
            void main() {
                gl_Position = aPosition;
                vTexCoord = aTexCoord;
            }"""

        // BT.601 YUV to RGB
        private const val FRAGMENT_SHADER = """
            precision mediump float;
            varying vec2 vTexCoord;
            uniform sampler2D yTexture;
            uniform sampler2D uTexture;
            uniform sampler2D vTexture;
            void main() {
                float y = texture2D(yTexture, vTexCoord).r;
                float u = texture2D(uTexture, vTexCoord).r - 0.5;
                float v = texture2D(vTexture, vTexCoord).r - 0.5;
                gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);
            }"""
    }
}
