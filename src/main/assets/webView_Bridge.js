// The game page's side of the app's bridge: put in front of the page's first script.
// Native answers arrive in bmh.dispatchMessageFromNative(key, jsonArrayText); each call that
// answers gets a fresh key and its callback receives the answer array's items.
(function () {
    var nativeBridge = window.gameBridge_core;
    var callbacks = {};
    var nextKey = 0;

    function call(method, callback, args) {
        var key = 'cb' + (++nextKey);
        callbacks[key] = callback;
        nativeBridge[method].apply(nativeBridge, [key].concat(args || []));
        return key;
    }

    window.bmh = {
        dispatchMessageFromNative: function (key, json) {
            var callback = callbacks[key];
            delete callbacks[key];
            if (callback) callback.apply(null, JSON.parse(json));
        }
    };

    // The player's saved data is a localStorage snapshot, as JSON text.
    window.initLocalStorageServerData = function (text) {
        var data = {};
        try { data = JSON.parse(text) || {}; } catch (e) {}
        for (var name in data) {
            if (Object.prototype.hasOwnProperty.call(data, name)) localStorage.setItem(name, data[name]);
        }
    };

    window.gameBridge = {
        openGame: function (callback) { return call('openGame', callback); },
        submitScore: function (score, silent, callback) { return call('submitScore', callback, [score, !!silent]); },
        fetchRankData: function (callback) { return call('fetchRankData', callback); },
        fetchUserGameData: function (callback) { return call('fetchUserGameData', callback); },
        requestAd: function (adType, callback) { return call('requestAd', callback, [adType]); },
        showBanner: function (config, callback) { return call('showBanner', callback, [JSON.stringify(config)]); },
        showGameView: function (mode) { return call('showGameView', null, [mode]); },
        reportGamePlay: function (mode, gameId, callback) { return call('reportGamePlay', callback, [mode, gameId]); },
        hideBanner: function () { nativeBridge.hideBanner(); },
        showRankDialog: function () { nativeBridge.showRankDialog(); },
        refresh: function () { nativeBridge.refresh(); },
        // Saves the page's localStorage as the player's game data.
        saveGameData: function () {
            var data = {};
            for (var i = 0; i < localStorage.length; i++) {
                var name = localStorage.key(i);
                data[name] = localStorage.getItem(name);
            }
            nativeBridge.saveGameData(JSON.stringify(data));
        }
    };
})();
