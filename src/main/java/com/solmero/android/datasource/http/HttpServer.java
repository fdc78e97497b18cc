package com.solmero.android.datasource.http;

import com.solmero.android.support.java.util.Arrays;
import cc.daldalio.tarot.uitls.Strings;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Retrofit服务器实例类.
 */
public abstract class HttpServer implements HttpProtocol{

    /**
     * Keyed by Environment.getEnv; adding a second environment with the same id replaces the
     * first.
     */
    private final HashMap<Integer, Environment> envMap = new HashMap<Integer, Environment>();

    private String name;

    private HttpServerManager serverManager;
    private HttpHeaderFactory hhFactory;

    public HttpServer(String name)
    {
        this(name, null);
    }

    public HttpServer(String name, Environment[] envs)
    {
        if (Strings.isEmpty(name)) {
            throw new IllegalStateException("The name can not be null");
        }
        // Interning gives one shared String per distinct name; the name is also the key in the
        // manager's map.
        this.name = name.intern();
        int envMax = Arrays.length(envs);
        for (int i = 0; i < envMax; i++) {
            Environment env = envs[i];
            // Null entries in the array are skipped.
            if (env != null) {
                addEnvironment(env);
            }
        }
    }

    public final UserAgent buildGetUserAgent()
    {
        // Order: factory instance, or a new UserAgent when there is none; then its defaults; then
        // the subclass hook, which can override the defaults.
        UserAgent userAgent = this.hhFactory != null
                ? this.hhFactory.newUserAgent() : null;
        if (userAgent == null){
            userAgent = new UserAgent();
        }
        userAgent.buildDefault();
        //子实例化
        buildUserAgent(userAgent);
        return userAgent;
    }

    protected void buildUserAgent(UserAgent userAgent)
    {

    }

    /**
     * 构建Headers
     * @return
     */
    public final Headers buildGetHeaders()
    {
        // Same order as for the user agent: factory or new Headers, then buildDefault, then
        // buildHeaders.
        Headers headers = this.hhFactory != null
                ? this.hhFactory.newHeaders() : null;
        if(headers == null){
            headers = new Headers();
        }
        headers.buildDefault();
        buildHeaders(headers);
        return headers;
    }

    protected void buildHeaders(Headers headers){};

    @Override
    public final String getRootPath()
    {
        // An environment id with no registered Environment throws instead of returning null.
        int environment = serverManager.getEnvironment();
        Environment env = envMap.get(environment);
        if (env == null) {
            throw new IllegalStateException(String.format("Can not found environment[%s]", environment));
        }
        return env.getRootPath();
    }

    public HttpServer addEnvironment(Environment env) {
        envMap.put(env.getEnv(), env);
        return this;
    }

    public final String getName() {
        return name;
    }

    /**
     * 默认的Scheme配置.
     * @return
     */
    @Override
    public String getScheme()
    {
        return null;
    }

    /**
     * 获取指定环境的Scheme, 环境未配置时使用默认的Scheme.
     * 都不存在时抛出异常.
     * @param environment
     * @return
     */
    private String getSchemeInner(int environment)
    {
        // The scheme comes from the environment, then from this server's getScheme; if both are
        // empty it throws, for example when neither subclass overrides getScheme.
        Environment env = envMap.get(environment);
        if (env == null) {
            throw new IllegalStateException(String.format("Can not found environment[%s]", environment));
        }
        String scheme = env.getScheme();
        if(Strings.isEmpty(scheme)){
            scheme = getScheme();
        }
        if(Strings.isEmpty(scheme)){
            throw new IllegalStateException(String.format("Can not found scheme in environment[%s]",
                    Integer.toString(environment)));
        }
        return scheme;
    }

    @Override
    public final String getHost() {
        return getHost(serverManager.getEnvironment());
    }

    /**
     * 根据环境ID获取HOST.
     * @param environment
     * @return
     */
    public final String getHost(int environment) {
        // Throws for unregistered ids, so the fallback in getHostInner only covers a registered
        // environment whose host is empty.
        Environment env = envMap.get(environment);
        if (env == null) {
            throw new IllegalStateException(String.format("Can not found environment[%s]", environment));
        }
        return env.getHost();
    }

    private String getHostInner(int environment){
        // An empty host for the given id falls back to the host of the current environment.
        String host = environment > 0 ? getHost(environment) : null;
        if(Strings.isEmpty(host)){
            host = getHost();
        }
        return host;
    }

    /**
     * 获取默认环境的baseurl.
     * @return
     */
    public final String getBaseUrl() {
        return getBaseUrl(serverManager.getEnvironment());
    }

    /**
     * 根据环境ID获取baseurl.
     * @param environment
     * @return
     */
    public final String getBaseUrl(int environment)
    {
        // Ids of zero or below mean the current environment, for the scheme and root path as well.
        if (environment <= 0) {
            environment = serverManager.getEnvironment();
        }
        StringBuilder sb = new StringBuilder(32);
        //去掉HOST的尾部/
        String host = truncTail(getHostInner(environment));
        //构建schema
        sb.append(getSchemeInner(environment)).append("://");
        //构建host
        sb.append(host);
        //接口根目录不为空, 则将其添加上
        String rootPath = envMap.get(environment).getRootPath();
        // Only non-empty root paths add segments, and the result then always ends in "/".
        if(Strings.isNotEmpty(rootPath)){
            sb.append("/");
            //去掉根目录两端多余的/, 然后添加后面的/
            rootPath = truncHead(rootPath);
            // truncHead and truncTail each remove at most one slash, so "//v1//" becomes "/v1/"
            // and still has inner doubles.
            rootPath = truncTail(rootPath);
            sb.append(rootPath).
                    append("/");
        }
        return sb.toString();
    }

    /**
     * Package-private; called by the manager when the server is added, before it becomes visible
     * in the manager's map.
     */
    void setServerManager(HttpServerManager serverManager, HttpHeaderFactory hFactory) {
        this.serverManager = serverManager;
        this.hhFactory = hFactory;
    }

    public String buildUrlIfNecessary(String url)
    {
        return buildUrlIfNecessary(serverManager.getEnvironment(), url);
    }

    /**
     * Url补齐.
     * 若为空,则返回空字符串;
     * 若已http或https开头，则直接返回;
     * @param url
     * @return
     */
    public String buildUrlIfNecessary(int environment, String url)
    {
        // 若为空,则返回空字符串
        if(Strings.isBlank(url)){
            // A null or whitespace-only URL yields "" and never reaches getBaseUrl.
            return "";
        }
        //若已http或https开头，则直接返回
        int max = Math.max(SCHEME_HTTP.length(), SCHEME_HTTPS.length());
        if(url.length() > max){
            String firstPart = url.substring(0, max).toLowerCase();
            if(firstPart.startsWith(SCHEME_HTTPS) || firstPart.startsWith(SCHEME_HTTP)){
                return url;
            }
        }
        //去掉foundation的/部分
        String foundation = truncTail(getBaseUrl(environment));
        return new StringBuilder(foundation).
                append("/").
                append(truncHead(url)). //去掉url开头的/
                toString();
    }

    //去掉/部分
    private static String truncHead(String url) {
        // Empty or null input is returned as it is.
        if(Strings.isEmpty(url)){
            return url;
        }
        //若以斜杠部分,则截取有一部分
        if(url.startsWith("/")){
            // Only one leading slash is removed.
            url = url.substring(1, url.length());
        }
        return url;
    }

    //去掉/部分
    private static String truncTail(String url) {
        if(Strings.isEmpty(url)){
            return url;
        }
        //若以斜杠部分,则截取有一部分
        if(url.endsWith("/")){
            // Only one trailing slash is removed.
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * Needs DataSourceContext to be initialized and a Retrofit registered under this server's
     * name.
     */
    public Call.Factory getCallFactory()
    {
        return DataSourceContext.getInstance().
                getRetrofitManager().
                getRetrofit(name).
                callFactory();
    }
}
