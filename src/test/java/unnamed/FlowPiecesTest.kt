/*
 * Exercises helpers that wrap coroutine primitives, using real kotlinx.coroutines channels, flows
 * and Compose interaction sources, and checks what reaches the downstream side. Numbers is a
 * minimal ScopedChannelFlow that sends 1 and then 2 into whatever producer scope it is given, and
 * several tests use it as their source. The tests run inside runBlocking on one thread, so yield
 * is what lets a launched helper take its next step before an assert.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import java.io.IOException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.*
import kotlinx.coroutines.flow.*
import org.junit.Assert.*
import org.junit.Test

@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class FlowPiecesTest {
    class Numbers : ScopedChannelFlow(EmptyCoroutineContext, Channel.BUFFERED, BufferOverflow.SUSPEND) {
        /**
         * Returns the same instance, so fusing with another context, capacity or overflow policy
         * keeps this flow.
         */
        override fun create(context: kotlin.coroutines.CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) = this
        override suspend fun collectTo(scope: ProducerScope<Any?>) {
            scope.send(1)
            scope.send(2)
        }
    }

    @Test(timeout = 5000)
    fun scheduledRunnableResumesOnItsDispatcher() = runBlocking {
        val loop = coroutineContext[ContinuationInterceptor] as CoroutineDispatcher
        // The coroutine resumes only if run resumes its continuation on the loop dispatcher;
        // otherwise the 5-second timeout fails the test.
        suspendCancellableCoroutine<Unit> { ScheduledRunnable(loop, 0, it).run() }
    }

    @Test
    fun channelCollectorEmitsWhatTheFlowProduces() = runBlocking {
        val seen = mutableListOf<Any?>()
        ChannelCollector(FlowCollector { seen += it }, Numbers())(this)
        assertEquals(listOf(1, 2), seen)
    }

    @Test
    fun stateObserverSendsTheFlowIntoTheProducer() = runBlocking {
        assertEquals(listOf(1, 2), produce<Any?> { ChannelStateObserver(Numbers())(this) }.toList())
    }

    @Test
    fun consumerDrainsAndCancelsWithTheCause() = runBlocking {
        // The flag is set first, so the assert shows that draining a closed channel clears
        // SnapshotApplyFlag.sent.
        SnapshotApplyFlag.sent.set(true)
        ChannelConsumer(Channel<Any?>(1).apply { send(1); close() })()
        assertFalse(SnapshotApplyFlag.sent.get())
        // A channel closed with a cause makes the consumer rethrow that IOException.
        assertThrows(IOException::class.java) { runBlocking { ChannelConsumer(Channel<Any?>().apply { close(IOException()) })() } }
        val open = Channel<Any?>()
        val consumer = launch { ChannelConsumer(open)() }
        yield()
        // Cancelling the consumer cancels the channel with the same cause, so a later receive
        // fails with the "stop" message.
        consumer.cancel(CancellationException("stop"))
        consumer.join()
        assertEquals("stop", open.receiveCatching().exceptionOrNull()?.message)
    }

    @Test
    fun flowCollectorTransformsIntoTheDownstream() = runBlocking {
        val seen = mutableListOf<Any?>()
        // The transform multiplies each upstream value by ten before emitting it downstream.
        ChannelFlowCollector(flowOf(1, 2)) { emit(it as Int * 10) }(FlowCollector { seen += it })
        assertEquals(listOf(10, 20), seen)
    }

    @Test
    fun loaderTracksOpenInteractions() = runBlocking {
        val source = MutableInteractionSource()
        val flags = InteractionFlags(source)
        // UNDISPATCHED runs the loader up to its first suspension right away, so it is subscribed
        // before the first emit.
        val loader = launch(start = CoroutineStart.UNDISPATCHED) { ChannelLoader(flags)(this) }
        val press = PressInteraction.Press(Offset.Zero)
        source.emit(press)
        yield()
        // A press sets isPressed alone, and its release clears it again.
        assertTrue(flags.isPressed && !flags.isHovered)
        source.emit(PressInteraction.Release(press))
        yield()
        assertFalse(flags.isPressed)
        loader.cancel()
    }

    @Test
    fun syncCollectorPassesTheProducersChannel() = runBlocking {
        // The lambda receives the producer's own channel, so whatever it sends appears in the
        // produced list.
        val sent = produce<Any?> { ChannelSyncCollector({ channel, value -> channel.send(value) }, this).emit(null) }
        assertEquals(listOf(null), sent.toList())
    }

    @Test
    fun suspendingCollectorReleasesItsSessionOnFailure() {
        var released = false
        assertThrows(IllegalStateException::class.java) {
            // The block throws, yet the disposable handle is still disposed before the exception
            // escapes.
            runBlocking { SuspendingCollector(DisposableHandle { released = true }, { error("x") }, null, null, FlowCollector {}).collect() }
        }
        assertTrue(released)
    }

    @Test
    fun starterKeepsCollectingIntoTheState() = runBlocking {
        val flow = MutableSharedFlow<Any?>()
        val state = mutableStateOf<Any?>(null)
        // The starter writes each emitted value into the state and stays active afterwards,
        // because collecting a shared flow does not end by itself.
        val starter = launch(start = CoroutineStart.UNDISPATCHED) { SuspendingStarter(flow, state)() }
        flow.emit(5)
        yield()
        assertEquals(5, state.value)
        assertTrue(starter.isActive)
        starter.cancel()
    }

    @Test
    fun collectSourceCollectsInPlaceOrInTheGivenContext() = runBlocking {
        val names = flow { emit(currentCoroutineContext()[CoroutineName]?.name) }
        // With an empty context, the flow is collected in the producer's own context and sees the
        // name p. Given a context, collection switches to it and sees c.
        assertEquals(listOf("p"), produce(CoroutineName("p"), block = collectSource(names, EmptyCoroutineContext)).toList())
        assertEquals(listOf("c"), produce(CoroutineName("p"), block = collectSource(names, CoroutineName("c"))).toList())
    }
}
