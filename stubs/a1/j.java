package a1;

import java.util.List;

// Stand-in for Play Billing's ProductDetailsResponseListener (R8 name j).
public interface j {
    void a(BillingResult result, List<i_2> details);
}
