package top.zibin.luban;

/**
 * Stand-in for Luban's top.zibin.luban.CompressionPredicate (the library is not served): decides
 * whether the file at a path is compressed (true) or passed on as it is (false).
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
