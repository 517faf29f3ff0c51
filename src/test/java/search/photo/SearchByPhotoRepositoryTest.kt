package search.photo

import app.photos.api.ApiService
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.calladapter.BackendErrorCallAdapter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import photos.CarPhoto
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class SearchByPhotoRepositoryTest {

    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun loadsTheCarsLastPhotosInOrder() = runBlocking {
        // the last interceptor answers in place of the server
        val repository = SearchByPhotoRepositoryImpl(
            Retrofit.Builder().baseUrl("http://localhost/")
                .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                    val found = chain.request().url.encodedPath == "/api/v3/car-last-photos/c7"
                    Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body((if (found) """{"photos":["front.jpg","back.jpg"]}""" else "{}").toResponseBody("application/json".toMediaType()))
                        .build()
                }).build())
                .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(json))
                .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()
                .create(ApiService::class.java)
        )
        assertEquals(listOf(CarPhoto("front.jpg"), CarPhoto("back.jpg")), repository.getCarPhotos("c7").getOrThrow())
    }
}
