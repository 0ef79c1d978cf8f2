/*
 * Maps full IQ namespace strings to module names through a shared instance that is built on the
 * first getInstance call. The constructor fills a HashMap with a fixed set of entries, and
 * getModuleName then only reads it. Because the constructor is public, code can also build
 * separate instances, each with its own copy of the same defaults.
 */
package net.calnovan;

import java.util.HashMap;

/** 将 IQ namespace 映射到业务模块名。 */
public class IqNamespaceRegistry {
    /**
     * Stays null until getInstance first runs, and is then reused for every later call.
     */
    private static IqNamespaceRegistry instance;

    /**
     * Several namespaces point to the same module, so the values are not unique, but each key
     * appears only once in the defaults.
     */
    private HashMap<String, String> namespaceToModule;

    public static IqNamespaceRegistry getInstance() {
        if (instance == null) {
            instance = new IqNamespaceRegistry();
        }
        return instance;
    }

    public IqNamespaceRegistry() {
        initMap();
    }

    /**
     * Matches only the exact full string, so a prefix such as "jabber:moblove:robber" returns
     * null, as does any namespace that is not registered.
     */
    public String getModuleName(String namespace) {
        return namespaceToModule.get(namespace);
    }

    /**
     * Always starts from an empty map, so whatever the defaults below put in is the whole starting
     * content.
     */
    private void initMap() {
        namespaceToModule = new HashMap<String, String>();
        registerDefaults();
    }

    private void registerDefaults() {
        // robber / orgbox / knowledgecontest
        namespaceToModule.put("jabber:moblove:robber:start", "robber");
        // Every robber namespace differs only in its last segment, and all of them resolve to the
        // same module.
        namespaceToModule.put("jabber:moblove:robber:show", "robber");
        namespaceToModule.put("jabber:moblove:robber:status", "robber");
        namespaceToModule.put("jabber:moblove:robber:abort", "robber");

        // Sits among the moblove game entries but maps to the dating module, not to its namespace
        // segment.
        namespaceToModule.put("jabber:moblove:share:done", "dating");

        namespaceToModule.put("jabber:moblove:knowledgecontest:info", "knowledgecontest");
        namespaceToModule.put("jabber:moblove:knowledgecontest:right", "knowledgecontest");
        namespaceToModule.put("jabber:moblove:knowledgecontest:exit", "knowledgecontest");

        namespaceToModule.put("jabber:moblove:orgbox:info", "orgbox");
        namespaceToModule.put("jabber:moblove:orgbox:open", "orgbox");
        namespaceToModule.put("jabber:moblove:orgbox:exit", "orgbox");

        // loginprocess
        namespaceToModule.put("jabber:iq:adswall:selected", "loginprocess");

        // All of these registercheck entries, including bindphone further down, share one module
        // name.
        namespaceToModule.put("jabber:iq:registercheck:createverifycode", "registercheck");
        namespaceToModule.put("jabber:iq:registercheck:createpasswdverifycode", "registercheck");
        namespaceToModule.put("jabber:iq:registercheck:phoneresetpasswd", "registercheck");
        namespaceToModule.put("jabber:iq:registercheck:phone", "registercheck");
        namespaceToModule.put("jabber:iq:registercheck:checkverifycode", "registercheck");

        namespaceToModule.put("jabber:iq:chat:forbiddenword", "chat");
        namespaceToModule.put("jabber:iq:organzations:rspinvite", "organizations");

        namespaceToModule.put("jabber:iq:moblove:blacklist:change", "blacklist");

        namespaceToModule.put("jabber:moblove:showinfo:home", "showinfo");
        namespaceToModule.put("jabber:moblove:showinfo:rank", "showinfo");
        namespaceToModule.put("jabber:moblove:showinfo:favorite", "showinfo");
        namespaceToModule.put("jabber:moblove:showinfo:search", "showinfo");
        namespaceToModule.put("jabber:moblove:showinfo:create", "showinfo");
        // Maps to organizations like the rspinvite entry, even though it is registered in the
        // showinfo group.
        namespaceToModule.put("jabber:iq:organzations:sign:repair", "organizations");

        // The module name here is vcard2, not the vcard segment used in the namespace.
        namespaceToModule.put("jabber:iq:moblove:vcard:relation", "vcard2");
        namespaceToModule.put("jabber:iq:moblove:vcard:home", "vcard2");
        namespaceToModule.put("jabber:iq:moblove:vcard:achievement", "vcard2");
        namespaceToModule.put("jabber:iq:moblove:favorites:attention:request", "favorites");
        namespaceToModule.put("jabber:iq:registercheck:bindphone", "registercheck");
        namespaceToModule.put("jabber:iq:moblove:favorites:key:attention", "favorites");
        // Each bag operation gets its own namespace but routes to the single bag module.
        namespaceToModule.put("jabber:iq:moblove:bag:props:request", "bag");
        namespaceToModule.put("jabber:iq:moblove:bag:cellprice", "bag");
        namespaceToModule.put("jabber:iq:moblove:bag:addcells", "bag");
        namespaceToModule.put("jabber:iq:moblove:bag:bagdelete", "bag");
        namespaceToModule.put("jabber:iq:moblove:bag:effective", "bag");
    }
}
