/*
 * Stand-in for the app's server (not available): configuration and the account calls.
 */
package cn.bridevex.mentor.server;

class AccountRoutes {

    private final MentorServer server;
    private final Store store;

    AccountRoutes(MentorServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.open("config/info", call -> store.config);
    }
}
