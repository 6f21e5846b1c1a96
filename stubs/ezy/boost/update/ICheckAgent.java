// Stand-in for the app-update library (ezy.boost.update.ICheckAgent): receives what the checker
// fetched; the text goes to the IUpdateParser.
package ezy.boost.update;

public interface ICheckAgent {

    void setInfo(String info);
}
