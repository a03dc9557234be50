package app.injection

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import api.ChatApi
import app.chat.repository.ConversationRepositoryImpl
import app.chat.repository.FirebaseRepositoryImpl
import app.chat.repository.PreferenceStoreImpl
import app.conversation.data.ConversationDao
import com.google.firebase.firestore.FirebaseFirestore
import com.zentaro.conversai.data.source.local.ConversAIDatabase
import dagger.hilt.android.internal.Contexts
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider
import module.ApplicationModule
import network.NetworkModule
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import usecase.GetApiKeyUseCase

/**
 * Dependency container for the app: each field wraps a SwitchingProvider in DoubleCheck.provider,
 * so a binding is built lazily on the first get() and the same object is returned afterwards.
 */
class AppComponent(val applicationModule: ApplicationModule, val networkModule: NetworkModule) :
    SingletonComponentBase() {
    val instance = this
    /**
     * Providers hold only an id until get() is called, so fields declared later, like
     * databaseProvider, can be used by earlier ones.
     */
    var firestoreProvider = DoubleCheck.provider(SwitchingProvider<FirebaseFirestore>(this, 3))
    var okHttpClientProvider = DoubleCheck.provider(SwitchingProvider<OkHttpClient>(this, 2))
    var retrofitProvider = DoubleCheck.provider(SwitchingProvider<Retrofit>(this, 1))
    /**
     * Calling get() resolves the chain ChatApi (0) → Retrofit (1) → OkHttpClient (2) →
     * GetApiKeyUseCase → FirebaseRepositoryImpl → FirebaseFirestore (3), and each step is cached
     * once built.
     */
    @JvmField var apiServiceProvider = DoubleCheck.provider(SwitchingProvider<ChatApi>(this, 0))
    @JvmField var daoProvider = DoubleCheck.provider(SwitchingProvider<ConversationDao>(this, 4))
    var databaseProvider = DoubleCheck.provider(SwitchingProvider<ConversAIDatabase>(this, 5))


    override fun initialize() {

    }


    /**
     * Not cached: each call builds a new PreferenceStoreImpl over the same named private
     * SharedPreferences file, fetching the context from applicationModule twice.
     */
    fun providePreferenceStore(): PreferenceStoreImpl {
        val context = applicationModule.provideContext()
        Preconditions.checkNotNullFromProvides(context)
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("mova_shared_pref", Context.MODE_PRIVATE)
        Preconditions.checkNotNullFromProvides(sharedPreferences)
        val application: Application = Contexts.getApplication(applicationModule.provideContext())
        Preconditions.checkNotNullFromProvides(application)
        return PreferenceStoreImpl(sharedPreferences, application)
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilderImpl {
        // Each call returns a new builder bound to this component.
        return ActivityRetainedComponentBuilderImpl(instance);
    }

    /**
     * Returns a new repository on each call, but they all share the single cached
     * FirebaseFirestore.
     */
    fun provideFirestoreSource(): FirebaseRepositoryImpl {
        return FirebaseRepositoryImpl(firestoreProvider.get())
    }

    /**
     * Called while building the OkHttpClient (id 2), so the Firestore instance exists before any
     * network client does.
     */
    fun provideApiKeyUseCase(): GetApiKeyUseCase {
        return GetApiKeyUseCase(provideFirestoreSource())

    }

    // Creates the binding selected by providerId each time get() is called.
    class SwitchingProvider<T>(val component: AppComponent, val providerId: Int) :
            Provider<T> {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Ids must match the numbers given to the fields above; any other id throws
            // AssertionError.
            when (providerId) {
                1 -> {
                    return component.networkModule.provideRetrofit(component.okHttpClientProvider.get()) as T
                }
                0 -> {
                    val apiService = component.networkModule.provideApiService(component.retrofitProvider.get())
                    Preconditions.checkNotNullFromProvides(apiService)
                    return apiService as T
                }
                2 -> {
                    return component.networkModule.provideOkHttpClient(component.provideApiKeyUseCase()) as T
                }
                3 -> {
                    return (FirebaseFirestore.getInstance()) as T
                }
                4 ->{
                    // Getting the DAO forces the cached database (id 5) to be built first.
                    val dao = component.networkModule.provideConversationDao(component.databaseProvider.get())
                    Preconditions.checkNotNullFromProvides(dao)
                    return dao as T
                }
                5 ->{
                    val context = component.applicationModule.provideContext()
                    Preconditions.checkNotNullFromProvides(context)
                    // Only this branch and the ApiService and DAO branches run null checks on
                    // provided values.
                    return (component.networkModule.provideDatabase(context)) as T
                }
                else -> throw AssertionError(providerId)
            }
        }

    }

    companion object{
        /**
         * Builds a new repository on each call, but every one wraps the same cached DAO from
         * daoProvider.
         */
        @JvmStatic
        fun provideConversationRepository(component: AppComponent): ConversationRepositoryImpl {


            return ConversationRepositoryImpl(
                component.daoProvider.get()
            )
        }
    }
}
