package a1;

// Stand-in for Play Billing's background request bodies (R8 name w_2): C queries product details, B consumes a
// purchase, A consumes one for the IapConnector service. The client is never connected, so all fail at once.
public final class w_2 {
    private final a_2 client;

    public w_2(a_2 client) {
        this.client = client;
    }

    public void C(L0.k_2 params, j listener) {
        client.e(params, listener);
    }

    public void B(N1.j listener, X.r params) {
        listener.c(B_2.DISCONNECTED, params.i);
    }

    public void A(X.r params, l0.d_2 service) {
        B(service, params);
    }
}
