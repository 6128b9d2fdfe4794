package base;

/** A part of a service, knowing the service that owns it. */
public class ServiceComponent {
    public final Object owner;

    /**
     * The owner is kept as given; null is not rejected.
     */
    public ServiceComponent(Object owner) {
        this.owner = owner;
    }
}
