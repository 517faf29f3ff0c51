package app.payment

import android.content.Context
import androidx.security.crypto.MasterKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.Continuation

// Targets, hosts and collectors that the payment SDK's compiled collect pieces name and no file
// holds. As in SdkFlowCollectors.kt, each collector hands every value it collects to its target, and each
// lifecycle block collects its flow into its target until repeatOnLifecycle cancels it. The SDK's screens
// are never opened (the SPaySdkApp stand-in is never ready), so each type has only what its users call.

/**
 * A block that repeatOnLifecycle runs: collects [flow] into [sink] until cancelled; [continuation] is
 * the compiled lambda's completion slot, always null.
 */
open class LifecycleCollectBlock(
    private val flow: Flow<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val sink: FlowSink,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CollectFlowWithSink(flow, sink)
}

/** Renders the states a screen collects (CollectFlowCoroutine). */
interface ViewRenderer : FlowSink

/** The state a screen's inner flow carries. */
interface InnerState

class StateCollector(target: FlowSink) : SinkCollector(target)

/** Takes the product states that [SyrovelStateEmitter] hands on. */
interface StateTarget : FlowSink

class SyrovelStateEmitter(target: StateTarget) : SinkCollector(target)

/** The payment screen's context that takes the order screen's outcomes. */
interface PaymentContext : FlowSink

class OutcomeCollector(context: PaymentContext, @Suppress("UNUSED_PARAMETER") host: Context) : SinkCollector(context)

/** The view that shows the banner's summary text. */
interface SummaryView : FlowSink

class SummaryTextEmitter(view: SummaryView, @Suppress("UNUSED_PARAMETER") context: Context) : SinkCollector(view)

class TitleTextEmitter(holder: spay.ui.TitleHolder) : SinkCollector(holder)

class LoyaltyFlowCollector(handler: spay.ui.LoyaltyHandler, @Suppress("UNUSED_PARAMETER") context: Context) :
    SinkCollector(handler)

class StatusTextEmitter(viewModel: ui.spay.SpayViewModel) : SinkCollector(viewModel)

class SendDataCollector(source: spay.ui.DataSource) : SinkCollector(source)

class ScreenHostCollector(host: spay.ui.ScreenHost) : SinkCollector(host)

/** Takes the values of a host's timeout flow (ContextLifecycleBlock). */
interface FlowReceiver : FlowSink

/** Takes the values that a [RepeatBlock] collects. */
interface RepeatParams : FlowSink

class CollectorWithErrorStore(flow: Flow<*>, continuation: Continuation<*>?, store: spay.ui.StoreFragment) :
    LifecycleCollectBlock(flow, continuation, store)

class TimeoutContinuation(
    flow: Flow<*>,
    continuation: Continuation<*>?,
    receiver: FlowReceiver,
    @Suppress("UNUSED_PARAMETER") context: Context,
) : LifecycleCollectBlock(flow, continuation, receiver)

class ServicesCollector(flow: Flow<*>, continuation: Continuation<*>?, fragment: spay.ui.ServicesFragment) :
    LifecycleCollectBlock(flow, continuation, fragment)

class OrderStateCollector(flow: Flow<*>, continuation: Continuation<*>?, fragment: spay.ui.PaymentFragment) :
    LifecycleCollectBlock(flow, continuation, fragment)

class ObserveFlowBlock(
    flow: Flow<*>,
    continuation: Continuation<*>?,
    sheet: ui.spay.SdkFlowBottomSheetDialogFragment,
) : LifecycleCollectBlock(flow, continuation, sheet)

class RepeatBlock(
    flow: Flow<*>,
    continuation: Continuation<*>?,
    params: RepeatParams,
    @Suppress("UNUSED_PARAMETER") context: Context,
) : LifecycleCollectBlock(flow, continuation, params)

class StateCollectBlock(flow: Flow<*>, handler: EventHandler) :
    LifecycleCollectBlock(flow, null, FlowSink { handler.onEvent(it) })

/** Collects [flow] into [sink] when invoked (ContextFlowCollect). */
class CollectFlowWithSinkInContext(
    private val flow: Flow<*>,
    private val sink: FlowSink,
    @Suppress("UNUSED_PARAMETER") context: Context,
) : suspend () -> Unit {
    override suspend fun invoke() = CollectFlowWithSink(flow, sink)
}

/** Gives the handler that each timer tick goes to (LongCallbackLambda). */
interface TimeFormatter {
    fun tickHandler(): (Long) -> Unit
}

/** The order a binding payment is made for. */
interface OrderRequest

/** The parameters of an order's payment: the request body (GetPaymentOrderUseCaseRequestParams). */
interface PaymentOrderParams {
    val paymentOrderRequestBody: spay.sdk.domain.model.request.PaymentOrderRequestBody
}

/** Pays an order with a bound card, on the dispatcher it is given. */
interface PayBindingService {
    suspend fun bind(params: OrderRequest, dispatcher: CoroutineDispatcher)

    suspend fun execute(params: PaymentOrderParams, dispatcher: CoroutineDispatcher)
}

/** A request that a [SendMediator] sends. */
interface RequestModel

/** Sends a request on the dispatcher it is given. */
interface SendMediator {
    suspend fun send(request: RequestModel, dispatcher: CoroutineDispatcher)
}

/** A screen's view model whose current callback the screen runs (InvokeCallbackLambda). */
interface ScreenViewModel {
    val callback: () -> Unit
}

/** An action waiting to run, and its block (the retry of a route such as [NoInternetConnectionError]). */
class PendingAction(val block: (suspend () -> Unit)?)

interface PendingCallbackOwner {
    val pendingAction: PendingAction?
}

/** Gives the action a screen runs (ScreenActionInvoker). */
interface ResStrings {
    fun onAction(): () -> Unit
}

/** The shared count of tries at the encrypted preferences. */
interface TryCounterState {
    val tryCount: Int
}

/** Holds the title that the seamless-auth step sets. */
interface ResultReceiver {
    val titleState: MutableStateFlow<String>
}

interface SessionStarter {
    suspend fun start()
}

interface ScreenSetup {
    suspend fun setup()
}

/** Makes the action a result carries. */
abstract class FunctionProvider {
    abstract fun createAction(): () -> Unit
}

/** The action that revokes a token. */
interface RevokeEffect : () -> Unit

interface Poller {
    suspend fun poll(arg: Any?)
}

/** The context and master key that the SDK's encrypted preferences are made with. */
interface PrefsConfig {
    val context: Context
    val masterKey: Result<MasterKey>
}

/** The session store's holder: the same context and master key. */
typealias WalletPresenter = PrefsConfig
