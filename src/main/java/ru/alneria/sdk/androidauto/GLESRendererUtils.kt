/*
 * Helpers for an OpenGL ES 2.0 renderer that create textures, shaders and programs, and pack
 * vertex data into native buffers. Each creating helper checks the handle GL returns. When a step
 * fails, it deletes what it made and throws an Exception whose message names the failed call, so
 * callers only get fully built objects. All calls act on whichever GL context is current on the
 * calling thread. glMakeProgram links two shader handles such as those glMakeShader returns.
 */
package ru.alneria.sdk.androidauto

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES
import android.opengl.GLES20.*
import android.opengl.GLUtils
import android.os.Handler

import java.nio.ByteBuffer
import java.nio.ByteOrder

@Throws(Exception::class)
fun glCheckError(operation: String) {
    // glGetError returns one pending error flag and clears it, so each check reports what was
    // raised since the last one; the code is printed in hex without a prefix.
    val error = glGetError()
    if (error != GL_NO_ERROR) {
        throw Exception("$operation: ${Integer.toHexString(error)}")
    }
}

/**
 * Generates numSurfaces external OES texture names in one call. Each name is wrapped in a
 * SurfaceTextureContainer of the given buffer size, whose frame callbacks run on the given
 * Handler.
 */
@Throws(Exception::class)
fun glCreateSurfaceTextures(
    width: Int,
    height: Int,
    numSurfaces: Int,
    frameAvailableListener: SurfaceTexture.OnFrameAvailableListener,
    frameAvailableListenerHandler: Handler
): List<SurfaceTextureContainer> {
    val textures = IntArray(numSurfaces)
    val result = mutableListOf<SurfaceTextureContainer>()

    glGenTextures(numSurfaces, textures, 0)
    for (texture in textures) {
        if (texture == 0) {
            // A zero name means generation failed, so every name in the array is deleted before
            // throwing.
            glDeleteTextures(numSurfaces, textures, 0)
            throw Exception("glGenTextures")
        }
        result.add(
            SurfaceTextureContainer(
                texture,
                width,
                height,
                frameAvailableListener,
                frameAvailableListenerHandler
            )
        )

        // External textures accept only clamp-to-edge wrapping and non-mipmap filters, so these
        // are set on each texture while it is bound.
        glBindTexture(GL_TEXTURE_EXTERNAL_OES, texture)
        glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MIN_FILTER, GL_LINEAR)
        glTexParameteri(GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MAG_FILTER, GL_LINEAR)
    }
    // Unbinding leaves the external target empty for later calls.
    glBindTexture(GL_TEXTURE_EXTERNAL_OES, 0)
    return result
}

/**
 * Uploads the bitmap as level 0 of a new 2D texture with linear filtering and edge clamping, and
 * returns its name.
 */
@Throws(Exception::class)
fun glCreateTexture(bitmap: Bitmap): Int {
    val textures = IntArray(1)

    glGenTextures(1, textures, 0)
    if (textures[0] == 0) {
        throw Exception("glGenTextures")
    }

    glBindTexture(GL_TEXTURE_2D, textures[0])
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)

    try {
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0)
    } catch (e: Exception) {
        // On upload failure the name is freed before the exception is rethrown, and the finally
        // block unbinds in both cases.
        glDeleteTextures(1, textures, 0)
        throw(e)
    } finally {
        glBindTexture(GL_TEXTURE_2D, 0)
    }

    return textures[0]
}

/**
 * The program keeps the shaders attached and does not delete them, so the caller still owns both
 * shader handles.
 */
@Throws(Exception::class)
fun glMakeProgram(vertexShader: Int, fragmentShader: Int): Int {
    val program = glCreateProgram()
    if (program == 0) {
        throw Exception("glCreateProgram")
    }

    glAttachShader(program, vertexShader)
    glCheckError("glAttachShader (vertexShader)")

    glAttachShader(program, fragmentShader)
    glCheckError("glAttachShader (fragmentShader)")

    glLinkProgram(program)

    val linkStatus = IntArray(1)
    glGetProgramiv(program, GL_LINK_STATUS, linkStatus, 0)
    if (linkStatus[0] == GL_FALSE) {
        // The info log is read before deletion because it cannot be fetched once the program is
        // gone.
        val message = glGetProgramInfoLog(program)
        glDeleteProgram(program)
        throw Exception("glLinkProgram: $message")
    }
    return program
}

/**
 * Compiles sourceTxt as a shader of the given type, for example GL_VERTEX_SHADER. A failed compile
 * frees the shader and puts the compiler log in the exception message.
 */
@Throws(Exception::class)
fun glMakeShader(type: Int, sourceTxt: String): Int {
    val shader = glCreateShader(type)
    if (shader == 0) {
        throw Exception("glCreateShader type=$type")
    }

    glShaderSource(shader, sourceTxt)
    glCheckError("glShaderSource type=$type")

    glCompileShader(shader)
    val compiled = IntArray(1)
    glGetShaderiv(shader, GL_COMPILE_STATUS, compiled, 0)
    if (compiled[0] == GL_FALSE) {
        val message = glGetShaderInfoLog(shader)
        glDeleteShader(shader)
        throw Exception("glCompileShader type=$type: $message")
    }
    return shader
}

/**
 * Copies the floats into a direct buffer in native byte order, which GL attribute pointers can
 * read. The size is 4 bytes per float, so 6 floats take 24 bytes; writing goes through a float
 * view, so the returned buffer stays at position 0.
 */
fun makeDirectByteBuffer(array: FloatArray): ByteBuffer {
    val size = array.size * 4
    val buffer = ByteBuffer.allocateDirect(size)
    buffer.order(ByteOrder.nativeOrder())
    val floatBuffer = buffer.asFloatBuffer()
    floatBuffer.put(array)
    floatBuffer.position(0)
    return buffer
}
