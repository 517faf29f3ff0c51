package ui.spay

import androidx.lifecycle.LifecycleOwner
import app.payment.EventSink

/** An SDK screen that collects a flow while it is started and takes its values (RepeatOnLifecycleCollect). */
interface SpayScreen : LifecycleOwner, EventSink
