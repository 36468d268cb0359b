package unnamed;

/**
 * Extends Resumable, so it can be used wherever a Resumable is accepted.
 */
public interface ResultCallback extends Resumable {

   boolean onError(Throwable cause);
   ResumeToken dispatch(Object value, ChannelListener onCancel);
   void onNext(Object token);
   void onEvent(Object value, ChannelListener onCancel);

}
