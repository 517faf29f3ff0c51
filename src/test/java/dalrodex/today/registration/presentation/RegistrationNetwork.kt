package dalrodex.today.registration.presentation

import app.api4.NetworkModule
import app.registration3.NewRegistrationFlowRepositoryImpl
import app.registration3.RegistrationRepositoryImpl
import app.signup.SignupApi
import dalrodex.today.ServerNetwork
import kotlinx.coroutines.Dispatchers
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionIdStoreImpl
import signup.SignUpTokenRepositoryImpl

/** The registration's repository on this network (its sign-up API answers with Gson models), keeping its step in [flow]. */
fun ServerNetwork.registrationRepository(flow: NewRegistrationFlowRepositoryImpl = NewRegistrationFlowRepositoryImpl()) =
    RegistrationRepositoryImpl(NetworkModule.retrofit(settings, client, GsonConverterFactory.create()).create(SignupApi::class.java),
        Dispatchers.IO, SignUpTokenRepositoryImpl(store("token")), SessionIdStoreImpl(sessions), flow)
