/*
 * Describes the JSON reply to a file upload request, read with kotlinx.serialization: temporary
 * access credentials, the host, port and SSL flag to connect to, and one FileInfo per file.
 */
package fileupload.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This class-level SerialName sets the serial name of the type, not the names of its JSON fields.
 */
@Serializable
@SerialName("dalrodex.today.data.fileupload.network.model.FileUploadResponse")
class FileUploadResponse(
	@SerialName("access_key_id")
	val accessKeyId:String,
	@SerialName("secret_access_key")
	val secretAccessKey:String,
	@SerialName("session_token")
	val sessionToken:String,
	val files:List<FileInfo>,
	val host:String,
	val port:Int,
	val ssl:Boolean
){
	@Serializable
	@SerialName("dalrodex.today.data.fileupload.network.model.FileUploadResponse.Error")
	class Error(
		private val message:String?,
		private val reason:String?
	)

	/**
	 * The error field is nullable and private, so only serialization reads it.
	 */
	@Serializable
	@SerialName("dalrodex.today.data.fileupload.network.model.FileUploadResponse.FileInfo")
	class FileInfo(
		val uploadPath:String,
		private val error:Error?
	)
}
