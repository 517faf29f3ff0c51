/*
 * Bridges an OkHttp callback to a suspended coroutine by resuming the given continuation with a
 * success result. The callback also shares the response and status code with the caller through
 * the Ref holders. On a successful response it reads the whole body, decompresses it when
 * Content-Encoding is gzip, and decodes ConfigResponse, trying kotlinx first and then Gson.
 * Decoded data resumes as LoadSuccess. A non-successful response or an undecodable body resumes
 * with the ErrorInfoFactory result, and a transport or read failure resumes with ErrorResponse.
 */
package org.koin.generated.DefaultKy

import kotlin.coroutines.Continuation
import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref
import okio.Buffer
import okio.GzipSource
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** Response callback to handle okhttp3 callback */
class JsonResponseCallback(
	continuation: Continuation<Any>,
	@JvmField val statusCode: Ref.IntRef,
	@JvmField val response: Ref.ObjectRef<Response?>,
) : Callback {
	@JvmField
	val continuation: Continuation<Any> = continuation

	/**
	 * A transport failure resumes with success carrying ErrorResponse, never with a failure
	 * result. statusCode still holds its last value, and a null message gets a fixed fallback
	 * text.
	 */
	override fun onFailure(
		call: Call,
		e: IOException,
	) {
		continuation.resumeWith(
			Result.success(
				ErrorResponse(
					e.message ?: "Error message was empty",
					statusCode.element,
					null,
				),
			),
		)
	}

	@Throws(IOException::class)
	override fun onResponse(
		call: Call,
		element: Response,
	) {
		// Both refs are set first so the caller can see them whatever happens next, and
		// onFailure's ErrorResponse carries this real code if reading the body later throws.
		response.element = element
		statusCode.element = element.code
		// Built once up front so both the non-successful branch and the null-parse branch resume
		// with the same error info.
		val errorInfoFactory =
			ErrorInfoFactory(
				statusCode,
				element,
			)
		if (element.isSuccessful) {
			val headers = element.headers
			val body = element.body
			if (body != null) {
				val source = body.source()
				if (source != null) {
					val text =
						try {
							// Pulls the entire body into the source's buffer so it can be read in
							// one piece; for a gzip body that buffer still holds the compressed
							// bytes.
							source.request(Long.MAX_VALUE)
							var buffer = source.buffer
							if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
								// Replace the raw buffer with its decompressed content
								GzipSource(buffer).use { gzipSource ->
									buffer = Buffer()
									buffer.writeAll(gzipSource)
								}
							}
							// Uses the charset declared in Content-Type, falling back to UTF-8
							// when there is no content type or it names no charset.
							val charset = body.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
							buffer.readString(charset)
						} catch (e: Exception) {
							// A body that fails to read resumes with the same error as a failed call.
							onFailure(call, IOException(e.message, e))
							return
						}
					// kotlinx.serialization is tried first, Gson is the fallback
					val value: Any? =
						if (text.isBlank()) {
							null
						} else {
							val result =
								runCatching {
									JsonEngines
										.kotlinxJson()
										.decodeFromString<ConfigResponse?>(text)
								}
							val decoded = result.getOrNull()
							// A decode that throws or yields null is logged, and null is passed on
							// so that Gson gets a try.
							if (result.isFailure || decoded == null) {
								Logger.log(
									"PARSER",
									"Kotlin serializer couldn't deserialize ${ConfigResponse::class.java} - $text \n" +
										"Cause: ${result.exceptionOrNull()}",
									false,
									12,
								)
							}
							decoded
						}
					val parsed: Any? =
						when (value) {
							// Only reached when kotlinx gave null; a blank text stays null without
							// calling Gson.
							null ->
								if (!text.isBlank()) {
									val result =
										runCatching {
											JsonEngines.gson().fromJson(text, ConfigResponse::class.java)
										}
									val decoded = result.getOrNull()
									if (result.isFailure || decoded == null) {
										Logger.log(
											"PARSER",
											"Gson couldn't deserialize ${ConfigResponse::class.java} - $text \n" +
												"Cause: ${result.exceptionOrNull()}",
											false,
											12,
										)
									}
									decoded
								} else {
									null
								}

							else -> value
						}
					// Null means the body was blank or both decoders failed, for example a body of
					// "  " or text neither library can map to ConfigResponse.
					if (parsed == null) {
						continuation.resumeWith(
							Result.success(
								errorInfoFactory.invoke(),
							),
						)
						return
					}
					// Closes the body only on the success path; response.element is the same
					// response stored at the start.
					response.element?.body?.close()
					continuation.resumeWith(
						Result.success(
							LoadSuccess(
								statusCode.element,
								parsed,
							),
						),
					)
				}
			}
		} else {
			// isSuccessful is false outside 200–299, so for example a 404 resumes with the error
			// info without reading the body.
			continuation.resumeWith(
				Result.success(
					errorInfoFactory.invoke(),
				),
			)
		}
	}
}
