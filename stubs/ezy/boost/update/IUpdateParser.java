// Stand-in for the app-update library (ezy.boost.update.IUpdateParser).
package ezy.boost.update;

public interface IUpdateParser {

    UpdateInfo parse(String source) throws Exception;
}
