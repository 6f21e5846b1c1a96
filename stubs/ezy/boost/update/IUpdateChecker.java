// Stand-in for the app-update library (ezy.boost.update.IUpdateChecker): fetches the update
// information from url and hands it to the agent.
package ezy.boost.update;

public interface IUpdateChecker {

    void check(ICheckAgent agent, String url);
}
