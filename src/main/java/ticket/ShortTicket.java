package ticket;

/** The ticket the backend gives a registered device (MainViewModel.deviceTicket). */
public final class ShortTicket {
}
