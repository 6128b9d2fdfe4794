package events;

import app.viewmodel.Event;

/** Posts a text event to its view model's events stream. */
public final class EventPoster {
    public final Owner viewModel;

    /**
     * viewModel and its events stream must both be set before anything is posted.
     */
    public EventPoster(Owner viewModel) {
        this.viewModel = viewModel;
    }

    /** The view model that holds the events stream. */
    public static final class Owner {
        public final Stream events;

        public Owner(Stream events) {
            this.events = events;
        }
    }

    /** An events stream. */
    public interface Stream {
        void post(Event event);
    }
}
