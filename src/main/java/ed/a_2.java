package ed;

/**
 * Koin's KoinComponent: a class that reads the application's container.
 */
public interface a_2 {
    s2.m_2 a();
}
