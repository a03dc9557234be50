/*
 * Builds the network stack in a fixed chain: the OkHttp client with its auth interceptor feeds
 * Retrofit, and Retrofit creates the ChatApi. A parallel chain opens the Room database and takes
 * its conversation DAO from it. The base URL is read from a system property when provideRetrofit
 * runs, so the property must be set before the graph builds Retrofit. The tests rely on that order
 * to redirect every chat call.
 */
package network

import android.content.Context
import androidx.room.Room
import api.ChatApi
import app.conversation.data.ConversationDao
import com.zentaro.conversai.data.source.local.ConversAIDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import usecase.GetApiKeyUseCase

/**
 * The chat API, its HTTP client and the Room database, as the app's component provides them.
 */
class NetworkModule {

    /**
     * The base URL is read once here, so changing the property later does not move a Retrofit that
     * is already built. Retrofit rejects a base URL that does not end in '/', and the default ends
     * in one.
     */
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(chatApiBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun provideApiService(retrofit: Retrofit): ChatApi {
        return retrofit.create(ChatApi::class.java)
    }

    // Every request carries the API key that GetApiKeyUseCase gives at that time.
    fun provideOkHttpClient(getApiKeyUseCase: GetApiKeyUseCase): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                val apiKey = runBlocking { getApiKeyUseCase().first() }
                // header() replaces any Authorization header already on the request instead of
                // adding a second one.
                chain.proceed(
                    chain.request().newBuilder()
                        .header("Authorization", "Bearer $apiKey")
                        .build()
                )
            }
            .build()
    }

    fun provideDatabase(context: Context): ConversAIDatabase {
        // DATABASE_NAME fixes the file Room opens; building with another name opens a different,
        // empty file.
        return Room.databaseBuilder(context, ConversAIDatabase::class.java, DATABASE_NAME).build()
    }

    fun provideConversationDao(database: ConversAIDatabase): ConversationDao {
        return database.conversationDao()
    }

    companion object {
        const val DATABASE_NAME = "conversai.db"

        /** The setting that points the app at another chat-completions server, e.g. the stand-in of stubs/. */
        const val BASE_URL_PROPERTY = "conversai.api.baseUrl"

        const val DEFAULT_BASE_URL = "https://api.openai.com/v1/"

        /**
         * A set system property takes precedence over the default. The chat tests set it before
         * the activity starts and clear it afterwards.
         */
        fun chatApiBaseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
    }
}
